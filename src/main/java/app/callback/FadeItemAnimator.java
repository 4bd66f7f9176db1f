/*
 * Each added row starts fully transparent, and its view animates to opaque over 300 milliseconds.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

/** Fades each new row in. */
public final class FadeItemAnimator extends RecyclerView.ItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0f);
        holder.itemView.animate().alpha(1f).setDuration(300).start();
        return true;
    }
}
