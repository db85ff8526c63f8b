/*
 * Binds seven fields of a MessageOneFragmentAdapter row holder to the views in its row: an icon,
 * the title, a flag image, the type label, the interval text, the content text and the root
 * LinearLayout. It returns an Unbinder that later nulls them. bind must run before the holder
 * reads any field. The unbinder's unbind may be called once only.
 */
package com.ellalor.company.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MessageOneFragmentAdapter$MyViewHolder$$ViewBinder<T extends MessageOneFragmentAdapter.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first and keeps the target. If a lookup below throws, the
        // exception escapes, no unbinder is returned, and the fields set before it stay assigned.
        MessageOneUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is absent from the source. castView throws when the
        // found view is not the declared class, here ImageView. The quoted field name appears only
        // in those error messages.
        View view = (View) finder.findRequiredView(source, R.id.iv_message_icon, "field 'ivMessageIcon'");
        target.ivMessageIcon = (ImageView) finder.castView(view, R.id.iv_message_icon, "field 'ivMessageIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_fragment_message_title, "field 'tvFragmentMessageTitle'");
        target.tvFragmentMessageTitle = (TextView) finder.castView(view, R.id.tv_fragment_message_title, "field 'tvFragmentMessageTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_fragment_message_flag, "field 'ivFragmentMessageFlag'");
        target.ivFragmentMessageFlag = (ImageView) finder.castView(view, R.id.iv_fragment_message_flag, "field 'ivFragmentMessageFlag'");
        view = (View) finder.findRequiredView(source, R.id.tv_message_type, "field 'tvMessageType'");
        target.tvMessageType = (TextView) finder.castView(view, R.id.tv_message_type, "field 'tvMessageType'");
        view = (View) finder.findRequiredView(source, R.id.tv_message_interval, "field 'tvMessageInterval'");
        target.tvMessageInterval = (TextView) finder.castView(view, R.id.tv_message_interval, "field 'tvMessageInterval'");
        view = (View) finder.findRequiredView(source, R.id.tv_fragment_message_content, "field 'tvFragmentMessageContent'");
        target.tvFragmentMessageContent = (TextView) finder.castView(view, R.id.tv_fragment_message_content, "field 'tvFragmentMessageContent'");
        // The root is cast to LinearLayout, so the row layout must use that class for
        // item_message_rootview or binding fails.
        view = (View) finder.findRequiredView(source, R.id.item_message_rootview, "field 'itemMessageRootview'");
        target.itemMessageRootview = (LinearLayout) finder.castView(view, R.id.item_message_rootview, "field 'itemMessageRootview'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can return an unbinder that also clears its own extra
     * fields.
     */
    protected MessageOneUnbinder<T> createUnbinder(T target) {
        return new MessageOneUnbinder<>(target);
    }

    // Releases the bound views of the holder; may run only once
    protected static class MessageOneUnbinder<T extends MessageOneFragmentAdapter.MyViewHolder> implements Unbinder {
        private T target;

        protected MessageOneUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // clearBindings runs while target is still set. Nulling target afterwards is what
            // turns a second unbind into the IllegalStateException above.
            clearBindings(target);
            target = null;
        }

        protected void clearBindings(T target) {
            target.ivMessageIcon = null;
            target.tvFragmentMessageTitle = null;
            target.ivFragmentMessageFlag = null;
            target.tvMessageType = null;
            target.tvMessageInterval = null;
            target.tvFragmentMessageContent = null;
            target.itemMessageRootview = null;
        }
    }
}
