package app.books;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ncert.maths.class10.hindi.books.SecondActivity;

/**
 * A failed request hides the loader, so it does not spin for ever.
 */
public class BooksErrorListener implements Response.ErrorListener {

    public final SecondActivity activity;

    public BooksErrorListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.setVisibility(View.GONE);
    }
}
