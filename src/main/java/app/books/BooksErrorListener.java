package app.books;

import c.a.b.p;
import c.a.b.t;

import ncert.maths.class10.hindi.books.SecondActivity;

/**
 * Network errors are ignored, so the loader stays visible when the request fails.
 */
public class BooksErrorListener implements p.a_2 {

    public BooksErrorListener(SecondActivity activity) {
    }

    @Override
    public void a(t error) {

    }
}
