/*
 * Screen that inherits everything from the title-bar base.
 */
package tsou.lib.activity;

import tsou.lib.base.TsouProtocolActivity;

public class MainCollectionActivity extends TsouProtocolActivity {
}
