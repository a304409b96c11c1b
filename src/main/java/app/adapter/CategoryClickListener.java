/*
 * Opens SecondActivity with "type" and "title" extras chosen from the clicked row's index.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import ncert.maths.class10.hindi.books.SecondActivity;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;


    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, SecondActivity.class);


        // Index 0 sends type "b" with title Books and 1 sends "e" with Examples; any other index
        // falls back to the Books pair, so a third row would also open Books.
        switch (position) {

            case 0:
                intent.putExtra("type", "b");
                intent.putExtra("title", "Books");

                break;
            case 1:
                intent.putExtra("type", "e");
                intent.putExtra("title", "Examples");

                break;
            default:
                intent.putExtra("type", "b");
                intent.putExtra("title", "Books");

                break;
        }
        adapter.context.startActivity(intent);

    }
}
