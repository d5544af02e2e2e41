/*
 * Spreads the touch's y over the list's rows in proportion: the row at the finger's fraction of
 * the height is selected through the Scrollable, its indicator text is shown on a blue background,
 * and lifting or cancelling clears both. init must run before the first touch, because list and
 * scrollable start out null. onDraw paints the handle at handleTop, which each touch moves, before
 * the text is drawn over it.
 */
package com.zenlevio.spellato;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Letter scroller beside a list. Touching or dragging it at a point of its height moves the list
 * to the row at that fraction of the list and shows that row's indicator until the finger lifts;
 * a handle marks the touched point. UniversalSearch asks for type 3 (an indicator with a handle)
 * in style 1 (holo), the only kind built here.
 */
public class QuickScroll extends TextView {

	private static final int HOLO_BLUE = 0xff33b5e5;
	private final Paint handlePaint = new Paint();
	private final float handleHeight;
	private float handleTop = 0;
	private ListView list;
	private Scrollable scrollable;

	public QuickScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		handlePaint.setColor(0xff0099cc);
		// The handle is 24 density-independent pixels tall, converted to pixels for this screen.
		handleHeight = 24 * getResources().getDisplayMetrics().density;
	}

	public void init(int type, ListView list, Scrollable scrollable, int style) {
		this.list = list;
		this.scrollable = scrollable;
	}

	/** Sizes the indicator for that many letters. */
	public void setFixedSize(int letters) {
		setEms(letters);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setText("");
			setBackgroundColor(Color.TRANSPARENT);
			return true;
		}
		// Clamping to height - 1 keeps the row index below count. With a height of 100 and 21
		// rows, a finger at y = 100 is clamped to 99, and 99 * 21 / 100 = 20.79 gives row 20, the
		// last row.
		float y = Math.max(0, Math.min(event.getY(), getHeight() - 1));
		// Keeps the handle's bottom edge inside the view.
		handleTop = Math.min(y, getHeight() - handleHeight);
		int count = list.getCount();
		// With an empty list no row is selected and no indicator appears, but the handle still
		// moves and redraws.
		if (count > 0) {
			// Truncated, not rounded. For example, 21 rows with y at 0.3 of the height gives 6.3,
			// so row 6.
			int row = (int) (y * count / getHeight());
			list.setSelection(scrollable.getScrollPosition(row, 0));
			setText(scrollable.getIndicatorForPosition(row, 0));
			setBackgroundColor(HOLO_BLUE);
		}
		invalidate();
		// Consuming ACTION_DOWN is what makes this view receive the MOVE and UP events that
		// follow.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, handleTop, getWidth(), handleTop + handleHeight, handlePaint);
		super.onDraw(canvas);
	}
}
