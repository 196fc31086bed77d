package com.norsavo.speakandtranslatematerial.models;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a mixed list (entries and ad slots). Declared in Java so that Kotlin subclasses may
 * override bindItem with either a nullable or a non-null holder.
 */
public abstract class BaseItem {

    public abstract int itemType();

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);
}
