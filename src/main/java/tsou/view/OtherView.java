/*
 * Builds a home-page panel: a grid of eleven image slots filled from a channel list, plus a
 * guess-you-like strip filled later from a background task. initView inflates the layout and
 * collects the slots; onDataAttached stores the channel list, sizes and fills the slots, then
 * starts GuessYouLike with myHandler. When that handler gets a message with what 0, it takes the
 * item list and appends up to two rows of item views built by getGuessYouLikeView. Taps open a
 * channel list or a news page through Skip.
 */
package tsou.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.cloude.GuessYouLike;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.project.mltonglu.ui.R;
import tsou.widget.XImageView;

public class OtherView extends BaseView {
	/**
	 * Channels from the attached result; entry i goes to slot i, or to slot i+1 when the first
	 * slot is hidden.
	 */
	private List<ChannelBean> channelBeans;
	/**
	 * Replaced by each handler message; item views and their click listeners index into it by
	 * position.
	 */
	private List<NewsListBean> guessYouLike;
	private List<XImageView> xImageViews;
	private LinearLayout guessYouLikeLayout;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);
		// Slots come back in layout id order, so index 0 to 10 here matches the height bands in
		// fillView.
		xImageViews = new InitOtherView().initLineView(mContainer);
		guessYouLikeLayout=(LinearLayout) mContainer.findViewById(R.id.guess_you_like);
	}

	private void fillView() {
		int shift = 0;
		// With fewer channels than slots, the first slot is hidden and channels shift by one
		if (channelBeans.size() < xImageViews.size()) {
			xImageViews.get(shift).setVisibility(View.INVISIBLE);
			shift++;
		}
		ViewGroup.LayoutParams lParams;
		// Heights scale with screen width: slots 0 to 7 get 147/640 of it, 8 and 9 get 25/64, and
		// slot 10 gets 61/640; with sWidth 720 that is 165, 281 and 68 pixels after integer
		// division.
		for (int index = 0; index < xImageViews.size(); index++) {
			lParams = xImageViews.get(index).getLayoutParams();
			if (index >= 0 && index < 8) {
				lParams.height = StaticConstant.sWidth * 147 / 640;
			} else if (8 == index || 9 == index) {
				lParams.height = StaticConstant.sWidth * 25 / 64;
			} else {
				lParams.height = StaticConstant.sWidth * 61 / 640;
			}
			xImageViews.get(index).setLayoutParams(lParams);

			// Slots past the channel count get no tag, image or listener.
			if (index < channelBeans.size()) {
				ChannelBean bean = channelBeans.get(index);
				// The bean is stored as the tag so each listener recovers it from the clicked
				// view.
				xImageViews.get(index + shift).setTag(bean);
				xImageViews.get(index + shift).setImageURL(bean.getLogo());
				xImageViews.get(index + shift).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Skip skip = new Skip(mContext);
								skip.skipToListActivity((ChannelBean) v
										.getTag());

							}
						});
			}
		}
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> asyncResult)
			throws Exception {
		// Unchecked cast: the result's list is taken to hold ChannelBean items; fillView needs
		// xImageViews, which initView sets.
		channelBeans = (List<ChannelBean>) asyncResult.list;
		fillView();
		// The task is given myHandler so its result is handled on the thread that created the
		// handler.
		new GuessYouLike(mContext,myHandler).execute();
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds this view, and handleMessage runs there.
	 */
	private Handler myHandler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// msg.obj is cast without a check; lists shorter than four leave the second row
				// partly or fully empty.
				guessYouLike= (List<NewsListBean>) msg.obj;
				
				// Two rows of up to two take items 0 to 3 (i*2+j); each message appends new rows.
				for (int i=0;i<2;i++){
					LinearLayout ll=new LinearLayout(mContext);
					ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					ll.setOrientation(LinearLayout.HORIZONTAL);
					ll.setPadding(0, 0, 0, 2);
					// The bound i*2+j<size stops early: with three items the second row holds one
					// view, and with one item the second row is empty but is still added.
					for(int j=0;j<2 && i*2+j<guessYouLike.size();j++){
						View view=getGuessYouLikeView(i*2+j);
						// The left item of each row gets 2 px right padding and each row gets 2 px
						// bottom padding, leaving thin gaps between cells.
						if(j==0)
							view.setPadding(0, 0, 2, 0);
						ll.addView(view);
					}
					guessYouLikeLayout.addView(ll);
				}
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Groups the four views found in one item layout; it is filled once per item and not kept on
	 * the view.
	 */
	class HolderView {
		private XImageView logo;
		private XImageView logos;
		private TextView title;
		private TextView des;
	}

	/**
	 * Inflates a fresh item view for guessYouLike[position] on every call, with no view reuse.
	 */
	private View getGuessYouLikeView(final int position) {
		View convertView = View.inflate(mContext, R.layout.item_layout, null);
		HolderView holder = new HolderView();
		holder.title = (TextView) convertView.findViewById(R.id.item_title);
		holder.des=(TextView) convertView.findViewById(R.id.item_des);
		holder.logo = (XImageView) convertView.findViewById(R.id.item_logo);
		holder.logos = (XImageView) convertView
				.findViewById(R.id.item_logos);
		
		// A logo value of exactly "0.gif" hides the logo view; any other value is sized to a
		// square and loaded.
		if (guessYouLike.get(position).getLogo().equals("0.gif")) {
			holder.logo.setVisibility(View.GONE);
		} else {
			// The square side is 124/640 of the screen width, e.g. 139 px when sWidth is 720.
			holder.logo.getLayoutParams().width = StaticConstant.sWidth * 124 / 640;
			holder.logo.getLayoutParams().height = StaticConstant.sWidth * 124 / 640;
			holder.logo.setImageURL(guessYouLike.get(position).getLogo());
		}
		// The second image spans half the screen width, 360 px at 720, and shares the logo's
		// height.
		holder.logos.getLayoutParams().width = StaticConstant.sWidth / 2;
		holder.logos.getLayoutParams().height = StaticConstant.sWidth * 124 / 640;
		
		String title = guessYouLike.get(position).getTitle();
		String des = guessYouLike.get(position).getDes();
		// The title is cut to at most 5 characters and the description to at most 7; shorter
		// strings are shown whole.
		holder.title.setText(title.substring(0, Math.min(5, title.length())));
		holder.des.setText(des.substring(0, Math.min(7, des.length())));

		// Only the first four positions get a title color; later positions keep the layout's
		// default.
		switch (position) {
		case 0:
			holder.title.setTextColor(mContext.getResources().getColor(R.color.text1));
			break;
		case 1:
			holder.title.setTextColor(mContext.getResources().getColor(R.color.text2));
			break;
		case 2:
			holder.title.setTextColor(mContext.getResources().getColor(R.color.text3));
			break;
		case 3:
			holder.title.setTextColor(mContext.getResources().getColor(R.color.text4));
			break;
		default:
			break;
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Skip skip = new Skip(mContext);
				// position is captured, so the item is read from guessYouLike at click time.
				skip.skipToNewsContentActivity(guessYouLike.get(position).getChid(),
						"image", "0", "", guessYouLike.get(position));
			}
		});
		return convertView;
	}
}
