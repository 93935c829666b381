/*
 * Lists media files from one folder in a RecyclerView and lets each row play, share or delete its
 * file. The adapter holds the file names, the folder path and one MIME type that applies to all
 * rows. bindRecording fills a RecordingHolder and installs a listener that routes the three
 * buttons by view ID. Play and share build a content URI through FileProvider on API 24 and later,
 * and any of the three actions can first trigger a one-off interstitial through
 * AdFlags.showInterstitial and AdHelper.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class RecordingsAdapter extends RecyclerView.Adapter
{
    /**
     * One type serves the whole list; it decides whether thumbnails are built, and it is set on
     * the play and share intents.
     */
    String mimeType = "";
    String folderPath = "";
    /**
     * Holds names relative to folderPath; the constructor keeps the caller's list object, so
     * removals show in it too.
     */
    private ArrayList<String> files = new ArrayList<>();

    public RecordingsAdapter(ArrayList<String> files, String folderPath, String mimeType)
    {
        super();
        this.files = files;
        this.folderPath = folderPath;
        this.mimeType = mimeType;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return files == null ? 0 : files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return createRecordingHolder(viewGroup, viewType);
    }

    /**
     * Creates folderPath if missing, deletes the file, removes the row, shows a toast, then
     * scans the deleted file. An exception stops the remaining steps without notice.
     */
    public void deleteRecording(int position, Context context)
    {
        try
        {
            File fpath = new File(folderPath);
            if (!fpath.exists())
            {
                fpath.mkdirs();
            }

            String fileName = files.get(position);
            FileUtils.delete(new File(fpath, fileName));
            removeItem(position);
            Toast.makeText(context, fileName + " Removed", Toast.LENGTH_SHORT).show();
            // The deleted file is scanned so the media library drops it. The completion callback
            // does nothing.
            MediaScannerConnection.scanFile(context, new String[]{new File(fpath, fileName).getAbsolutePath()}, (String[]) null, new MediaScannerConnection.OnScanCompletedListener()
            {
                public void onScanCompleted(String path, Uri uri)
                {
                }
            });
        } catch (Exception e)
        {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindRecording((RecordingHolder) viewHolder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);

    }

    public void bindRecording(final RecordingHolder holder, int i)
    {

        // Only the last path segment is shown, so a name like a/b.mp4 displays as b.mp4.
        holder.title.setText(new File(files.get(i)).getName());

        //video thumbnails
        if (mimeType.equals("video/mp4"))
        {

            // The thumbnail is built on the calling thread during bind. A null result restores the
            // layout's image, so a recycled holder does not show another row's thumbnail.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(folderPath + "/" + files.get(i), MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumb != null)
            {
                holder.thumbnailView.setImageBitmap(thumb);
            } else
            {
                holder.thumbnailView.setImageResource(R.mipmap.ic_launcher);
            }

        }

        // Each bind installs a fresh listener on the holder, replacing the one from any earlier
        // row; rows that are not mp4 leave the thumbnail as it was.
        holder.setListener(new RecordingHolder.ItemActionListener()
        {


            @Override
            public void onItemAction(View v, int pos, boolean lpressed)
            {

                // pos comes from getAdapterPosition at click time, so it tracks rows shifted by
                // earlier deletions; lpressed is not read, so a long press acts like a tap.
                if (v.getId() == R.id.play_button)
                {
                    // The flag is cleared before loading, so only the first action while it is
                    // true loads an ad; the action then goes ahead without waiting for the ad.
                    if (AdFlags.showInterstitial)
                    {
                        AdFlags.showInterstitial = false;
                        AdHelper.loadInterstitialAd(holder.context);

                    }

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Toast.makeText(holder.context, files.get(pos), Toast.LENGTH_SHORT).show();
                    String filePath = folderPath + "/" + files.get(pos);
                    File file = new File(filePath);
                    Uri uri;
                    // From API 24, file URIs cannot be passed to other apps, so a FileProvider URI
                    // with a temporary read grant is used; its authority is the package name plus
                    // .provider, which must match the provider declared in the manifest.
                    if (Build.VERSION.SDK_INT >= 24)
                    {
                        uri = FileProvider.getUriForFile(
                                holder.context,
                                holder.context.getApplicationContext()
                                        .getPackageName() + ".provider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } else
                    {
                        uri = Uri.fromFile(file);
                    }
                    // setDataAndType sets both values together, because calling setType alone
                    // would clear the data URI.
                    intent.setDataAndType(uri, mimeType);
                    holder.context.startActivity(intent);
                } else if (v.getId() == R.id.share_ring_button)
                {
                    if (AdFlags.showInterstitial)
                    {
                        AdFlags.showInterstitial = false;
                        AdHelper.loadInterstitialAd(holder.context);
                    }

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);

                    // ACTION_SEND carries the file in EXTRA_STREAM rather than in the data field,
                    // so only the type is set here.
                    intent.setType(mimeType);

                    String filePath = folderPath + "/" + files.get(pos);
                    File file = new File(filePath);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24)
                    {
                        uri = FileProvider.getUriForFile(
                                holder.context,
                                holder.context.getApplicationContext()
                                        .getPackageName() + ".provider", file);

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } else
                    {
                        uri = Uri.fromFile(file);
                    }

                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    holder.context.startActivity(intent);
                } else if (v.getId() == R.id.delete_ring_button)
                {
                    if (AdFlags.showInterstitial)
                    {
                        AdFlags.showInterstitial = false;
                        AdHelper.loadInterstitialAd(holder.context);
                    }
                    try
                    {
                        // Deletion runs at once on tap, with no confirmation.
                        deleteRecording(pos, holder.context);
                    } catch (Exception e)
                    {
                    }
                }

            }
        });
    }

    public RecordingHolder createRecordingHolder(ViewGroup viewGroup, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View recordingView = inflater.inflate(R.layout.my_video_recycler_item, viewGroup, false);
        RecordingHolder holder = new RecordingHolder(recordingView);
        return holder;
    }


    public void removeItem(int position)
    {
        // The list is changed before notifyItemRemoved so that the count matches; removing index 2
        // of 5 leaves 4 rows, and the rows after it move up by one without being bound again.
        files.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holds one row's views and forwards clicks and long clicks on its three buttons to a single
     * ItemActionListener, passing the current adapter position.
     */
    public static class RecordingHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {

        TextView title;
        ImageView playButton;
        ImageView thumbnailView;
        ImageView shareButton;
        Context context;
        public ItemActionListener listener;
        ImageView deleteButton;

        RecordingHolder(final View itemView)
        {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.ringtone_name);

            playButton = (ImageView) itemView.findViewById(R.id.play_button);
            shareButton = (ImageView) itemView.findViewById(R.id.share_ring_button);
            thumbnailView = (ImageView) itemView.findViewById(R.id.ringtone_photo);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_ring_button);

            // The row's context is kept for starting activities, showing toasts and loading ads
            // from the listener.
            this.context = itemView.getContext();
            playButton.setOnClickListener(this);
            playButton.setOnLongClickListener(this);
            shareButton.setOnClickListener(this);
            shareButton.setOnLongClickListener(this);
            deleteButton.setOnClickListener(this);
            deleteButton.setOnLongClickListener(this);
        }

        public void setListener(ItemActionListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onClick(View v)
        {
            // listener must be set before a click arrives; bindRecording sets it on every bind.
            listener.onItemAction(v, getAdapterPosition(), false);

        }

        @Override
        public boolean onLongClick(View v)
        {
            listener.onItemAction(v, getAdapterPosition(), true);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        public interface ItemActionListener
        {
            void onItemAction(View v, int pos, boolean longCLick);
        }

    }
}
