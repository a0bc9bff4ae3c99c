/*
 * Abstract base for drawables that share one filled, anti-aliased Paint. setColor, setAlpha and
 * setColorFilter all write to that Paint, and getOpacity reports TRANSLUCENT whatever the color.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColoredDrawable extends Drawable {
	
	public Paint paint;
	
	public ColoredDrawable() {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(0xffaaaaaa);
	}
	
	public void setColor(int color) { paint.setColor(color); }
	
	@Deprecated
	@Override
	public int getOpacity() { return PixelFormat.TRANSLUCENT; }
	
	@Override
	public void setAlpha(int alpha) { paint.setAlpha(alpha); }
	
	@Override
	public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }
}
