/*
 * Lists categories from two parallel arrays, names and icon resource ids, as category_lay rows.
 * Clicking a row hands its index to CategoryClickListener, which opens SecondActivity for that
 * category.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ncert.maths.class10.hindi.books.R;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public String[] names;
    /**
     * Read with the same index as names, so it must have at least names.length entries or binding
     * throws ArrayIndexOutOfBoundsException.
     */
    public int[] icons;

    public CategoryAdapter(Context context, String[] names, int[] icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.category_lay, parent, false);

        return new CategoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryHolder categoryHolder = (CategoryHolder) holder;

        categoryHolder.iconView.setImageResource(icons[position]);
        categoryHolder.nameText.setText(names[position]);

        // The listener gets only the row index; CategoryClickListener chooses the category from
        // that number alone.
        categoryHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // The row count follows names only; the length of icons is not checked.
        return names.length;
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {


        public TextView nameText;
        public ImageView iconView;

        public CategoryHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.subjectname);
            iconView = itemView.findViewById(R.id.subjectimage);

        }
    }
}
