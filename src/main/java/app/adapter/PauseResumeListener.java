/*
 * Pauses or resumes the download whose id is kept at this row's slot in adapter.progress and tints
 * the pause button to match.
 */
package app.adapter;

import android.view.View;

import ncert.maths.class10.hindi.books.R;

public class PauseResumeListener implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final FileListAdapter.FileViewHolder holder;
    public final int position;


    public PauseResumeListener(FileListAdapter adapter, int position,
                               FileListAdapter.FileViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {

        // RUNNING goes to f.T with a yellow tint; every other value, not only PAUSED, goes to f.W
        // with a green tint.
        if (c.b.i.RUNNING == b.g.b.f.E(adapter.progress[position])) {
            b.g.b.f.T(adapter.progress[position]);
            holder.pauseButton.setImageTintList(adapter.context.getResources()
                    .getColorStateList(R.color.yellow));
        } else {
            b.g.b.f.W(adapter.progress[position]);
            holder.pauseButton.setImageTintList(adapter.context.getResources()
                    .getColorStateList(R.color.green));
        }


    }
}
