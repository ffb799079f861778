/*
 * Binds the views of a choice item in several layout shapes through one class, keeping six view
 * fields and an integer variant. The inflate factory builds the card shape from
 * item_list_choice_block_image. Two other constructors fill the same fields for a linear and a
 * constraint layout, placing views by argument position rather than by matching field name.
 * getRoot casts according to the variant, so a binding whose number disagrees with the views it
 * holds throws ClassCastException when its root is requested.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;
import com.solvedor.android.ui.view.PictureView;
import com.google.android.material.card.MaterialCardView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ChoiceBlockBinding implements ViewBinding {
    public final View cardView;
    // Selects the layout variant and the type of the root view.
    public final int choiceBlockCard;
    public final View emojiView;
    public final View frameLayout;
    public final View pictureView;
    public final ViewGroup rootLayout;
    public final View textView;

    @Override
    public final View getRoot() {
        // Variant 0 and any unlisted number read rootLayout as a LinearLayout, 1 as a
        // MaterialCardView and 3 as a GridLayout. Only 2 takes cardView instead, as a
        // ConstraintLayout.
        switch (this.choiceBlockCard) {
            case 0:
                return (LinearLayout) this.rootLayout;
            case 1:
                return (MaterialCardView) this.rootLayout;
            case 2:
                return (ConstraintLayout) this.cardView;
            case 3:
                return (GridLayout) this.rootLayout;
            default:
                return (LinearLayout) this.rootLayout;
        }
    }

    public static ChoiceBlockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates without attaching to viewGroup, so the caller must add the returned root
        // itself.
        View inflate = layoutInflater.inflate(R.layout.item_list_choice_block_image, viewGroup, false);
        MaterialCardView materialCardView = (MaterialCardView) inflate;
        // missingId is updated before each lookup, so when a lookup returns null the exception
        // below names exactly that absent child. Children after it are not searched.
        int missingId = R.id.etv_emoji;
        EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(inflate, missingId);
        if (emojiTextView != null) {
            missingId = R.id.fl_content;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, missingId);
            if (frameLayout != null) {
                missingId = R.id.pv_image;
                PictureView pictureView = (PictureView) ViewBindings.findChildViewById(inflate, missingId);
                if (pictureView != null) {
                    missingId = R.id.tv_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                    if (textView != null) {
                        // The card serves as both rootLayout and cardView, and variant 1 makes
                        // getRoot return it as a MaterialCardView.
                        return new ChoiceBlockBinding(materialCardView, materialCardView, emojiTextView, pictureView, frameLayout, textView, 1);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public ChoiceBlockBinding(ViewGroup rootLayout, View cardView, View emojiView, View pictureView, View frameLayout, View textView, int choiceBlockCard) {
        this.choiceBlockCard = choiceBlockCard;
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.emojiView = emojiView;
        this.pictureView = pictureView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    /**
     * Variant 0: the ExpandableLayout lands in pictureView and the ImageView in frameLayout, so
     * readers must go by position, not field name.
     */
    public ChoiceBlockBinding(LinearLayout rootLayout, ExpandableLayout expandableLayout, ImageView imageView, LinearLayout cardLayout, LinearLayout emojiLayout, TextView textView) {
        this.choiceBlockCard = 0;
        this.rootLayout = rootLayout;
        this.pictureView = expandableLayout;
        this.frameLayout = imageView;
        this.cardView = cardLayout;
        this.emojiView = emojiLayout;
        this.textView = textView;
    }

    /**
     * Variant 2: the ConstraintLayout goes into cardView, which getRoot returns, while the
     * LinearLayout sits in rootLayout and the card in emojiView.
     */
    public ChoiceBlockBinding(ConstraintLayout constraintLayout, MaterialCardView materialCardView, ImageView imageView, LinearLayout linearLayout, PictureView pictureView, TextView textView) {
        this.choiceBlockCard = 2;
        this.cardView = constraintLayout;
        this.emojiView = materialCardView;
        this.frameLayout = imageView;
        this.rootLayout = linearLayout;
        this.pictureView = pictureView;
        this.textView = textView;
    }
}
