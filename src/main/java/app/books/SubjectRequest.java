/*
 * Volley string request that adds the form parameters subject=maths and std=10, plus the calling
 * activity's current type.
 */
package app.books;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import ncert.maths.class10.hindi.books.SecondActivity;

public class SubjectRequest extends StringRequest {

    public final SecondActivity activity;

    public SubjectRequest(SecondActivity activity, int method, String url, Response.Listener<String>
            responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.activity = activity;

    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("subject", "maths");
        params.put("std", "10");
        // Read when Volley asks for the parameters, not when the request is built, so a type set
        // on the activity before sending is what goes out.
        params.put("type", activity.type);
        return params;
    }
}
