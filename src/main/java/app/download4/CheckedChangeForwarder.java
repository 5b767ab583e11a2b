/*
 * Keeps a task row's bound TaskVO in step with its check box, then passes the same event on to the
 * holder's current listener.
 */
package app.download4;

import android.widget.CompoundButton;

import bean.TaskVO;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final TaskViewHolder owner;

    public CheckedChangeForwarder(TaskViewHolder this_apply) {
        this.owner = this_apply;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        TaskViewHolder owner = this.owner;
        TaskVO taskVO = owner.boundTask;
        // With no task bound, the model update is skipped but the event is still forwarded.
        if (taskVO != null) {
            taskVO.setChecked(isChecked);
        }
        // Read on every event rather than cached, so a listener set on the holder later still gets
        // called.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener2 = owner.getCheckedChangeListener();
        if (onCheckedChangeListener2 != null) {
            onCheckedChangeListener2.onCheckedChanged(view, isChecked);
        }
    }
}
