/*
 * Keeps one process-wide map from each lifecycle owner to the observer nodes bound to it, so those
 * nodes can drop their observers when the owner ends. bind stores a node under its owner and, for
 * owners from either the AndroidX or the older android.arch lifecycle library, hooks a lifecycle
 * observer that calls unbind(Object) once the state reads DESTROYED. unbind(Object) asks every
 * node of that owner to remove its observers and then forgets the owner, while
 * unbind(ILifecycleObserverNode) takes one node out of every owner's list.
 */
package com.torbedor.readFunc.base.msg;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObserverLifecycleMgr {

  private static ObserverLifecycleMgr sInstance;

  /**
   * Maps an owner to its bound nodes; a node can appear more than once in a list because bind
   * never checks for duplicates.
   */
  private Map<Object, List<ILifecycleObserverNode>> mLifecycleMap = new HashMap<>();

  private ObserverLifecycleMgr() {
  }

  /**
   * Lazily creates the single instance, using a double-checked lock on the class.
   */
  public static ObserverLifecycleMgr getInstance() {
    if (sInstance == null) {
      synchronized (ObserverLifecycleMgr.class) {
        if (sInstance == null) {
          sInstance = new ObserverLifecycleMgr();
        }
      }
    }
    return sInstance;
  }

  public void bind(Object lifecycleOwner, ILifecycleObserverNode node) {
    // A null owner is ignored, so the node is not registered at all.
    if (lifecycleOwner == null) {
      return;
    }
    List<ILifecycleObserverNode> nodes = mLifecycleMap.get(lifecycleOwner);
    if (nodes == null) {
      nodes = new ArrayList<>();
      mLifecycleMap.put(lifecycleOwner, nodes);
    }
    nodes.add(node);

    Log.e("LOG", "lifecycleOwnerObj:" + lifecycleOwner.getClass().getName() + ","   + lifecycleOwner.getClass().getClassLoader().toString());
    Log.e("LOG", "lifecycleOwner:" + LifecycleOwner.class.getClassLoader().toString());
    // AndroidX owners are checked first; an owner of neither lifecycle type is stored but leaves
    // the map only through an explicit unbind call.
    if (lifecycleOwner instanceof LifecycleOwner ) {
        Log.e("LOG", "LifecycleEventObserver:" + LifecycleEventObserver.class.getClassLoader().toString());
        ((LifecycleOwner) lifecycleOwner).getLifecycle().addObserver(new LifecycleEventObserver() {
          @Override
          public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State currentState = ((LifecycleOwner) lifecycleOwner).getLifecycle().getCurrentState();
            // The callback runs on every state change, but only the DESTROYED state triggers
            // cleanup.
            if (currentState == Lifecycle.State.DESTROYED) {
              unbind(source);
            }
          }
        });
    } else if (lifecycleOwner instanceof android.arch.lifecycle.LifecycleOwner) {
      Log.e("LOG", "GenericLifecycleObserver:" + GenericLifecycleObserver.class.getClassLoader().toString());
      ((android.arch.lifecycle.LifecycleOwner) lifecycleOwner).getLifecycle().addObserver(new GenericLifecycleObserver() {
        @Override
        public void onStateChanged(android.arch.lifecycle.LifecycleOwner source, android.arch.lifecycle.Lifecycle.Event event) {
          android.arch.lifecycle.Lifecycle.State currentState = ((android.arch.lifecycle.LifecycleOwner) lifecycleOwner).getLifecycle().getCurrentState();
          if (currentState == android.arch.lifecycle.Lifecycle.State.DESTROYED) {
            unbind(source);
          }
        }
      });
    }
  }

  public void unbind(Object lifecycleOwner) {
    if (lifecycleOwner == null) {
      return;
    }
    List<ILifecycleObserverNode> nodes = mLifecycleMap.get(lifecycleOwner);
    if (nodes != null) {
      for (ILifecycleObserverNode node : nodes) {
        node.removeObserver(lifecycleOwner);
      }
      mLifecycleMap.remove(lifecycleOwner);
    }
  }

  /**
   * Removes the node's first occurrence from each owner's list; owner keys stay in the map even
   * when their lists become empty.
   */
  public void unbind(ILifecycleObserverNode msgObserverNode) {
    if (msgObserverNode == null) {
      return;
    }
    Iterator<List<ILifecycleObserverNode>> iterator = mLifecycleMap.values().iterator();
    while (iterator.hasNext()) {
      List<ILifecycleObserverNode> mapValue = iterator.next();
      if (mapValue != null) {
        mapValue.remove(msgObserverNode);
      }
    }
  }
}
