/*
 * Connects item clicks in a nested article list back to AssistantMultiAdapter.openArticleAt,
 * together with the list that the nested adapter displays.
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class AssistantArticleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   private final AssistantMultiAdapter adapter;
   private final List articles;

   private AssistantArticleItemClickListener(AssistantMultiAdapter adapter, List articles) {
      this.adapter = adapter;
      this.articles = articles;
   }

   public static BaseQuickAdapter.OnItemClickListener create(AssistantMultiAdapter adapter, List articles) {
      return new AssistantArticleItemClickListener(adapter,articles);
   }

   /**
    * The parameter named adapter hides the field, so this.adapter is needed to reach the outer
    * adapter; position indexes articles.
    */
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
     this.adapter.openArticleAt(articles,adapter,view,position);
   }
}
