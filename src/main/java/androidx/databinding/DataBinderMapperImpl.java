/*
 * Turns the picking module's mapper and everything it pulls in through collectDependencies into
 * one ordered list, built once in the constructor. addMapper recurses depth-first, so each mapper
 * comes before its own dependencies. The four lookups walk that list in the same order and stop at
 * the first non-null or non-zero answer.
 */
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-level mapper: gathers the app module's mapper and, through collectDependencies, the mappers
 * it names (and theirs). Each lookup asks them in that order and takes the first answer.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Classes already in the list; keyed by class so a mapper reached twice is added once and cyclic
   * dependencies terminate.
   */
  private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<Class<? extends DataBinderMapper>>();

  /**
   * Copy-on-write, so each lookup loop iterates a stable snapshot of the list.
   */
  private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<DataBinderMapper>();

  DataBinderMapperImpl() {
    addMapper(new com.module.picking.DataBinderMapperImpl());
  }

  private void addMapper(DataBinderMapper mapper) {
    Class<? extends DataBinderMapper> mapperClass = mapper.getClass();
    // add returns false for a known class. With A depending on B and B on A, the order is A then
    // B, and the second add of A stops the recursion.
    if (mExistingMappers.add(mapperClass)) {
      mMappers.add(mapper);
      final List<DataBinderMapper> dependencies = mapper.collectDependencies();
      for (DataBinderMapper dependency : dependencies) {
        addMapper(dependency);
      }
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mMappers) {
      int result = mapper.getLayoutId(tag);
      // Zero means an unknown tag, so a mapper answering 0 passes the tag on to the next one.
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mMappers) {
      String result = mapper.convertBrIdToString(id);
      if (result != null) {
        return result;
      }
    }
    return null;
  }
}
