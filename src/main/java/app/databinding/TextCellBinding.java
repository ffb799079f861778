/*
 * Binds list rows whose whole layout is one TextView. Three factories differ only in the layout
 * they inflate and the number they record: 1 for a cell, 3 for a section label, 6 for plain text.
 * The same TextView is stored as both textView and labelView and is also what getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvedor.android.R;

public final class TextCellBinding implements ViewBinding {
    public final int textCell;
    public final TextView labelView;
    public final TextView textView;

    @Override
    public final View getRoot() {
        return this.textView;
    }

    public static TextCellBinding inflateCell(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        View inflate = layoutInflater.inflate(R.layout.item_list_cell, linearLayout, false);
        // Unlike the other two factories, this one appends the new cell to linearLayout straight
        // away, so callers must not add it again; a view that already has a parent can't be added
        // a second time.
        linearLayout.addView(inflate);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // The cast assumes the layout's root element is a TextView; any other root throws
        // ClassCastException.
        TextView textView = (TextView) inflate;
        return new TextCellBinding(textView, textView, 1);
    }

    public static TextCellBinding inflateSection(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_list_section_label, viewGroup, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) inflate;
        return new TextCellBinding(textView, textView, 3);
    }

    public static TextCellBinding inflateText(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_list_text, viewGroup, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) inflate;
        return new TextCellBinding(textView, textView, 6);
    }

    public TextCellBinding(TextView textView, TextView labelView, int textCell) {
        this.textCell = textCell;
        this.textView = textView;
        this.labelView = labelView;
    }
}
