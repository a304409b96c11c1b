/*
 * Shows Bookmark entries in a RecyclerView, one bookmark_lay row each with its page number and a
 * delete icon. Each bind gives the row two listeners that hold the adapter and the bound bookmark:
 * a row click goes to BookmarkPageListener and the icon to DeleteBookmarkListener. Both cast the
 * adapter's context to FinalpdfActivity, so the adapter must be built with that activity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Bookmark;

import java.util.ArrayList;

import ncert.maths.class10.hindi.books.R;

public class BookmarkAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read whatever the list
     * holds at that moment.
     */
    public ArrayList<Bookmark> bookmarks;

    public BookmarkAdapter(Context context, ArrayList<Bookmark> bookmarks) {
        this.context = context;

        this.bookmarks = bookmarks;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.bookmark_lay, parent,
                        false);
        return new BookmarkHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkHolder bookmarkHolder = (BookmarkHolder) holder;

        Bookmark bookmark = bookmarks.get(position);

        // Appending "" makes a String; an int passed to setText would pick the overload that reads
        // it as a string resource id.
        bookmarkHolder.pageText.setText(bookmark.page + "");

        // New listeners are made on every bind, so a recycled holder never keeps the bookmark of
        // the row it showed before.
        bookmarkHolder.deleteButton.setOnClickListener(new DeleteBookmarkListener(this, bookmark));

        bookmarkHolder.itemView.setOnClickListener(new BookmarkPageListener(this, bookmark));

    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public class BookmarkHolder extends RecyclerView.ViewHolder {

        public TextView pageText;
        public ImageView deleteButton;

        public BookmarkHolder(View itemView) {
            super(itemView);
            pageText = itemView.findViewById(R.id.pagenotxt);
            deleteButton = itemView.findViewById(R.id.deletebookmark);


        }


    }


}
