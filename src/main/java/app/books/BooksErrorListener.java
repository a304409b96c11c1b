package app.books;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ncert.maths.class10.hindi.books.SecondActivity;

/**
 * Network errors are ignored, so the loader stays visible when the request fails.
 */
public class BooksErrorListener implements Response.ErrorListener {

    public BooksErrorListener(SecondActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
