/*
 * Shows a grid of option cards, taking each card's title and icon from two parallel arrays at the
 * same index. Each card gets an OptionClickListener whose action code is the card's position. The
 * row count comes from icons, so titles must be at least as long.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ncert.maths.class10.hindi.books.R;

public class OtherCardAdapter extends RecyclerView.Adapter<OtherCardAdapter.OtherCardViewHolder> {
    public Context context;
    public String[] titles;
    public int[] icons;
    public OtherCardAdapter(Context context, String[] titles, int[] icons){
        this.context=context;
        this.titles=titles;
        this.icons=icons;
    }
    @Override
    public void onBindViewHolder(@NonNull OtherCardViewHolder holder, int position) {
        holder.titleText.setText(titles[position]);
        holder.iconImage.setImageResource(icons[position]);
        // Because the position is the action code, reordering the arrays passed in changes which
        // action each card runs.
        holder.itemView.setOnClickListener(new OptionClickListener(this,position));
    }

    @NonNull
    @Override
    public OtherCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.othercard_lay,parent,false);
        OtherCardViewHolder holder=new OtherCardViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        // If there are four icons but only three titles, binding position 3 throws
        // ArrayIndexOutOfBoundsException.
        return icons.length;
    }

    public class OtherCardViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public ImageView iconImage;
        public OtherCardViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText=itemView.findViewById(R.id.octitle);
            iconImage=itemView.findViewById(R.id.ocimage);
        }
    }
}
