/*
 * Assigns NetworksActivity's RecyclerView from the layout on bind and clears it on unbind. It
 * holds the activity only between the two.
 */
package com.tordato.simulator.activities;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordato.simulator.R;

public class NetworksActivity$$ViewBinder<T extends NetworksActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NetworksActivityUnbinder<>(target, finder, source);
  }

  protected static class NetworksActivityUnbinder<T extends NetworksActivity> 
      implements Unbinder {
    protected T target;

    protected NetworksActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The view must exist with id recycler_view_networks and be a RecyclerView, otherwise
      // binding fails.
      target.mNetworksRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_networks, "field 'mNetworksRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNetworksRecyclerView = null;

      this.target = null;
    }
  }
}
