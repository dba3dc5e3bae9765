/*
 * News record with channel id, title, description and logo. Gson fills it, and it is passed
 * between screens as a serializable extra.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {
	private String chid;
	private String title;
	private String des;
	private String logo;

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getDes() {
		return des;
	}

	public String getLogo() {
		return logo;
	}
}
