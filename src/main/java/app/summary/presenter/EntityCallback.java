/*
 * A raw Retrofit callback for an entity page. After onFinished it checks the answer through the
 * presenter, turns the body's data into entities and calls onEntitiesLoaded. A failure is only
 * logged under the presenter's log tag.
 */
package app.summary.presenter;

import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles entity-list responses; closes the progress shown by loadEntities first, then passes the
 * page on with its paging.
 */
public final class EntityCallback implements Callback {

  public EntityCallback(DetailsView view, SummaryPresenter presenter) {
    this.view = view;
    this.presenter = presenter;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    Log.e(this.presenter.logTag, t.toString());
    this.view.onFinished();
  }

  @Override
  public void onResponse(Call call, Response response) {
    this.view.onFinished();
    if (this.presenter.checkResponse(response, this.view)) {
      // The callback is declared raw, so the body needs this cast to reach data and info.
      SolladorCloudBaseResponse body = (SolladorCloudBaseResponse) response.body();
      if (body != null) {
        // Writing data back to JSON and parsing it with EntityListType yields typed entities
        // whatever form the raw data has.
        List<SolladorEntityResponce> entities =
            new Gson().fromJson(new Gson().toJson(body.data), new EntityListType().getType());
        if (entities == null) {
          entities = new ArrayList<>();
        }
        // Each paging number falls back to 1 on its own. For example, info with pageCount 5 and no
        // currentPage gives page 1 of 5.
        Integer pageCount = body.info == null ? null : body.info.getPageCount();
        Integer currentPage = body.info == null ? null : body.info.getCurrentPage();
        // The count is the size of this page's list, not a total from the server.
        this.view.onEntitiesLoaded(entities, entities.size(),
            currentPage == null ? 1 : currentPage, pageCount == null ? 1 : pageCount);
      }
    }
  }

  public final DetailsView view;
  public final SummaryPresenter presenter;

  /** Gson type token for the entity list. */
  private static final class EntityListType extends TypeToken<ArrayList<SolladorEntityResponce>> {
  }
}
