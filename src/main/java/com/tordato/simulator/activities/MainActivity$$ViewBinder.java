/*
 * Connects MainActivity to its layout. It fills the offers text field and attaches debounced click
 * listeners to the offers and search buttons, both of which forward to buttons(View). The button
 * views are kept so unbind can detach the listeners. unbind also clears the field and the target,
 * so a later unbind throws.
 */
package com.tordato.simulator.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordato.simulator.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }

  protected static class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    private View viewOffers;

    private View viewSearch;

    protected MainActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mOffersText = finder
          .findRequiredViewAsType(source, R.id.text_offers, "field 'mOffersText'", TextView.class);
      viewOffers = finder.findRequiredView(source, R.id.button_offers, "method 'buttons'");
      // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
      // handed back, so a quick double tap does not run the action twice.
      viewOffers.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.buttons(view);
        }
      });
      viewSearch = finder.findRequiredView(source, R.id.button_search, "method 'buttons'");
      viewSearch.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.buttons(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOffersText = null;

      // Removing the listeners drops their references to the activity, so the views no longer keep
      // it alive.
      viewOffers.setOnClickListener(null);
      viewOffers = null;
      viewSearch.setOnClickListener(null);
      viewSearch = null;

      this.target = null;
    }
  }
}
