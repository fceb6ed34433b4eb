/*
 * Turns a click on the header image of a multi-article row into AssistantMultiAdapter.openArticle,
 * carrying the row's full article list.
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.view.View;

import java.util.List;

final class AssistantArticleClickListener implements View.OnClickListener {
   private final AssistantMultiAdapter adapter;
   private final List articles;

   private AssistantArticleClickListener(AssistantMultiAdapter adapter, List articles) {
      this.adapter = adapter;
      this.articles = articles;
   }

   public static View.OnClickListener create(AssistantMultiAdapter adapter, List articleList) {
      return new AssistantArticleClickListener(adapter,articleList);
   }

   /**
    * openArticle opens the first element of this list, so the list must not be empty.
    */
   public void onClick(View v) {
      adapter.openArticle(articles,v);
   }
}
