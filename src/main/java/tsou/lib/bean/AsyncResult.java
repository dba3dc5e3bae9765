/*
 * Wraps a loaded bean list for handing to home parts.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

public class AsyncResult<T extends TsouBean> {
	public List<T> list;

	public AsyncResult(List<T> list) {
		this.list = list;
	}
}
