/*
 * ImageView that setImageURL fills from a URL: the image is downloaded and decoded in the
 * background, then set on the main thread.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class XImageView extends ImageView {
	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(final String url) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try (InputStream in = new URL(url).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					// Any failure yields null, and undecodable data also gives null; either way,
					// null is still passed to setImageBitmap.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				setImageBitmap(bitmap);
			}
		}.execute();
	}
}
