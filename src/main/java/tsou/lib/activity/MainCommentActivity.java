/*
 * Adds no code to the inherited title-bar base screen.
 */
package tsou.lib.activity;

import tsou.lib.base.TsouProtocolActivity;

public class MainCommentActivity extends TsouProtocolActivity {
}
