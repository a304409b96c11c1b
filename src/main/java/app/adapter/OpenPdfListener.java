/*
 * Opens FinalpdfActivity for a BookFile row.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.BookFile;

import ncert.maths.class10.hindi.books.FinalpdfActivity;

public class OpenPdfListener implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final BookFile file;


    public OpenPdfListener(FileListAdapter adapter, BookFile file) {
        this.adapter = adapter;
        this.file = file;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, FinalpdfActivity.class);

        // The keys cross: fileName, parsed from JSON "filename", travels as "pdfname", while
        // title, parsed from JSON "name", travels as "filename".
        intent.putExtra("pdfname", file.fileName);

        intent.putExtra("filename", file.title);

        adapter.context.startActivity(intent);

    }
}
