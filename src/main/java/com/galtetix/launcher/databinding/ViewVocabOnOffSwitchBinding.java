/*
 * Binds view_vocab_on_off_switch by inflating it straight into a caller-supplied parent and using
 * that parent as the binding's root. Unlike the other bindings, there is no inflate without a
 * parent. The layout's views are added to parent at once, and bind then finds tv_state and
 * view_thumb under it.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ViewVocabOnOffSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View viewThumb;

  private ViewVocabOnOffSwitchBinding(@NonNull View rootView, @NonNull TextView tvState,
      @NonNull View viewThumb) {
    this.rootView = rootView;
    this.tvState = tvState;
    this.viewThumb = viewThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVocabOnOffSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument. This check fails fast with a
    // NullPointerException whose message is "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_vocab_on_off_switch, parent);
    // bind receives parent, so getRoot returns the caller's own ViewGroup. Calling inflate twice
    // on the same parent adds the views a second time.
    return bind(parent);
  }

  @NonNull
  public static ViewVocabOnOffSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.view_thumb;
      View viewThumb = ViewBindings.findChildViewById(rootView, id);
      if (viewThumb == null) {
        break missingId;
      }

      return new ViewVocabOnOffSwitchBinding(rootView, tvState, viewThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
