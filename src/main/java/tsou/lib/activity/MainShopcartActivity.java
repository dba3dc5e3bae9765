/*
 * Adds nothing beyond the inherited title bar and request helper.
 */
package tsou.lib.activity;

import tsou.lib.base.TsouProtocolActivity;

public class MainShopcartActivity extends TsouProtocolActivity {
}
