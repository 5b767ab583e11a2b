package app.zenroto;

import java.util.List;

import bean.TaskVO;

/**
 * Receives the next page of tasks when a preview source loads more; null means nothing more.
 */
public interface ListResultCallback {
    void onResult(List<TaskVO> items);
}
