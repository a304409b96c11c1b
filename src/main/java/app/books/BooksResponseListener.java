/*
 * Parses the server's JSON array of books into SecondActivity's files list and sets a new
 * FileListAdapter over that list on fileRecycler; the loader is hidden once the array parses.
 */
package app.books;

import android.view.View;

import app.adapter.FileListAdapter;
import app.model.BookFile;

import com.android.volley.Response;

import ncert.maths.class10.hindi.books.SecondActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BooksResponseListener implements Response.Listener<String> {

    public final SecondActivity activity;


    public BooksResponseListener(SecondActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onResponse(String json) {

        try {
            // Cleared before parsing, so a body that is not a JSON array leaves the list empty and
            // the loader still showing.
            activity.files.clear();

            JSONArray array = new JSONArray(json);
            activity.loader.setVisibility(View.GONE);

            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.getJSONObject(i);

                BookFile file = new BookFile();

                // std and subject must be present: getString throws on a missing key, which ends
                // the loop early and skips the adapter setup below.
                String standard = object.getString("std");
                String subject = object.getString("subject");
                file.fileName = object.getString("filename");
                file.title= object.getString("name");
                activity.files.add(file);

            }

            // A new adapter for each response, built on the same files list object.
            activity.fileAdapter = new FileListAdapter(activity,
                    activity.files);
            activity.fileRecycler.setAdapter(activity.fileAdapter);

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }
}
