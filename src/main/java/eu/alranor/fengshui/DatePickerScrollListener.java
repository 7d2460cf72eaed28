/*
 * Turns gestures in one picker column into value changes on FSDatePicker. During a user scroll it
 * reports once on reaching the top and once on reaching the sixth row from the end. When scrolling
 * stops it snaps the column to a whole row and reports again. The flags reset on idle, so each
 * gesture reports each edge at most once.
 */
package eu.alranor.fengshui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import eu.alranor.fengshui.FSDatePicker.DPType;

class DatePickerScrollListener implements OnScrollListener {

	final FSDatePicker picker;
	boolean isScrolling;
	boolean loadedNext;
	boolean loadedPrevious;
	private DPType lastType;
	
	DatePickerScrollListener(FSDatePicker picker) {
		this.picker = picker;
		this.isScrolling = false;
		this.loadedNext = false;
		this.loadedPrevious = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// isScrolling is set only by touch or fling, so programmatic scrolls such as
		// setSelectionFromTop never reach onColumnScrolled through this path.
		if (!loadedNext && firstVisibleItem == totalItemCount  - 6 && this.isScrolling)
		{
			this.lastType = ((DatePickerAdapter) view.getAdapter()).getType();
			this.loadedNext = true;
			picker.onColumnScrolled(this.lastType, true);
		}
		else if (!loadedPrevious && firstVisibleItem == 0 && this.isScrolling)
		{
			this.lastType = ((DatePickerAdapter) view.getAdapter()).getType();
			this.loadedPrevious = true;
			picker.onColumnScrolled(this.lastType, false);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState)
		{
			case OnScrollListener.SCROLL_STATE_FLING:
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				this.isScrolling = true;
			break;
			case OnScrollListener.SCROLL_STATE_IDLE:
			{
				if(this.isScrolling)
				{
					this.loadedPrevious = false;
					this.loadedNext = false;
					LinearLayout ly = (LinearLayout) view.getChildAt(0);
					this.lastType =  ((DatePickerAdapter) view.getAdapter()).getType();
					// If the first visible row is at least half hidden, the column snaps to the
					// next row and reports going up; otherwise it realigns the current row. For
					// example, top -30 and bottom 20 gives the next row.
					if(Math.abs(ly.getTop()) >= Math.abs(ly.getBottom()))
					{
						((ListView)view).setSelectionFromTop(view.getFirstVisiblePosition() + 1, 0);
						picker.onColumnScrolled(this.lastType, true);
					}
					else
					{
						((ListView)view).setSelectionFromTop(view.getFirstVisiblePosition(), 0);
						picker.onColumnScrolled(this.lastType, false);
					}
				}
				
				this.isScrolling = false;
			}
		}

	}

}
