/*
 * Shows a grid of MoreApp entries in a RecyclerView, one image per row. Each thumbnail is loaded
 * with Glide from a fixed remote folder plus the entry's thumbnail name, and tapping it opens the
 * entry's link with a VIEW intent. Every row uses the same ThumbnailHolder, so there is a single
 * view type.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kms.photoslideshow.R;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter
{

    ArrayList<MoreApp> items = null;
    Context context;

    public MoreAppsAdapter(ArrayList<MoreApp> items, Context con)
    {
        this.items = items;
        this.context = con;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        ThumbnailHolder holder = null;
        holder = createThumbnailHolder(parent, i);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        bindThumbnail((ThumbnailHolder) holder, position);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void bindThumbnail(ThumbnailHolder holder, final int position)
    {
        // The name is appended as given, so it must already be URL-safe; the loading drawable
        // shows until the image arrives, and the image is then center-cropped.
        Glide.with(context)
                .load("http://apps.example/More%20Apps/" + items.get(position).getThumbnail())
                .placeholder(R.drawable.loading)
                .centerCrop()
                .into(holder.thumbnail);

        // position is fixed at bind time; when the holder is bound again this listener is
        // replaced, which keeps it matched to the row's current item.
        holder.thumbnail.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(items.get(position).getLink())));

            }
        });
    }

    public ThumbnailHolder createThumbnailHolder(ViewGroup parent, int i)
    {
        ThumbnailHolder holder;

        // Create a new View
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself.
        View playerView = inflater.inflate(R.layout.row_grid, parent, false);

        holder = new ThumbnailHolder(playerView);
        return holder;
    }


    public class ThumbnailHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;

        public ThumbnailHolder(View itemView)
        {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.more_app_thumbnail);
        }
    }


}
