// Stand-in for com.benz.common.tasks.BackgroundWork (outside library): the work Tasks.executeInBackground runs off the main thread.
package com.benz.common.tasks;

public interface BackgroundWork<T> {
    T doInBackground() throws Exception;
}
