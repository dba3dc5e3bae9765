/*
 * All behaviour comes from the shared title-bar base screen.
 */
package tsou.lib.activity;

import tsou.lib.base.TsouProtocolActivity;

public class MainBookActivity extends TsouProtocolActivity {
}
