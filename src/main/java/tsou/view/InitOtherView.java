/*
 * Collects the eleven XImageView slots of an inflated layout into a list, in the order of viewIds.
 * initLineView stores the root view, then looks each id up under it.
 */
package tsou.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tsou.project.mltonglu.ui.R;
import tsou.widget.XImageView;

public class InitOtherView {
	private View view;
	private int[] viewIds = { R.id.ximageview1, R.id.ximageview2,
			R.id.ximageview3, R.id.ximageview4, R.id.ximageview5,
			R.id.ximageview6, R.id.ximageview7, R.id.ximageview8,
			R.id.ximageview9, R.id.ximageview10, R.id.ximageview11 };

	public List<XImageView> initLineView(View view) {
		// Must be set before findViewById runs, since that method reads this field rather than
		// taking the root as a parameter.
		this.view = view;
		return findViewById(viewIds);
	}

	private List<XImageView> findViewById(int[] ids) {
		int count = 0;
		// A null or empty id array leaves count at 0, so an empty list is returned.
		if (ids != null && ids.length > 0)
			count = ids.length;

		List<XImageView> xImageViews = new ArrayList<XImageView>();
		for (int i = 0; i < count; i++) {
			// Each lookup is cast to XImageView; an id absent from the layout adds null to the
			// list.
			xImageViews.add((XImageView) view.findViewById(ids[i]));
		}
		return xImageViews;
	}
}
