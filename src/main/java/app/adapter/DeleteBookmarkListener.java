/*
 * Delete icon handler from BookmarkAdapter: it deletes the matching rows from the bookmark table
 * of the hosting FinalpdfActivity's database, shows a toast and calls loadBookmarks.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.model.Bookmark;

import ncert.maths.class10.hindi.books.FinalpdfActivity;

public class DeleteBookmarkListener implements View.OnClickListener {

    public final BookmarkAdapter adapter;
    public final Bookmark bookmark;

    public DeleteBookmarkListener(BookmarkAdapter adapter, Bookmark bookmark) {

        this.adapter = adapter;
        this.bookmark = bookmark;

    }


    @Override
    public void onClick(View view) {

        FinalpdfActivity pdfActivity = (FinalpdfActivity) adapter.context;

        int pageNumber = bookmark.page;

        // Both values are bound as arguments, the page as a String; every row with the current
        // pdfName and that page is deleted, duplicates included.
        pdfActivity.dbHelper.getWritableDatabase().execSQL(
                "DELETE FROM bookmark WHERE filename=? and pageno=?",
                new Object[]{pdfActivity.pdfName, String.valueOf(pageNumber)});

        // For page 5 the toast reads "Removed Page Pageno. 5".
        Toast.makeText(pdfActivity, "Removed Page " + "Pageno. " +
                pageNumber, Toast.LENGTH_SHORT).show();

        // Runs after the delete, so loadBookmarks works from the table without that row.
        pdfActivity.loadBookmarks();


    }
}
