/*
 * Row click handler from BookmarkAdapter that moves the PDF view of the hosting FinalpdfActivity
 * to the bookmarked page.
 */
package app.adapter;

import android.view.View;

import app.model.Bookmark;

import ncert.maths.class10.hindi.books.FinalpdfActivity;

public class BookmarkPageListener implements View.OnClickListener {

    public final BookmarkAdapter adapter;
    public final Bookmark bookmark;

    public BookmarkPageListener(BookmarkAdapter adapter, Bookmark bookmark) {

        this.adapter = adapter;
        this.bookmark = bookmark;

    }

    @Override
    public void onClick(View view) {

        FinalpdfActivity pdfActivity = (FinalpdfActivity) adapter.context;

        int pageNumber = bookmark.page;

        // The stored page is one more than the index given to jumpTo, so page 5 jumps to 4.
        pdfActivity.pdfView.jumpTo(pageNumber - 1, false);

    }
}
