/*
 * Holds the resumption state for a suspended getAll call on a content service. When resumed,
 * invokeSuspend stores the incoming result, flags the state field and calls getAll again on the
 * same service, passing this frame as its continuation.
 */
package app.content;

import coroutines.SuspendFrame;

import java.util.List;

import se.obrotra.refillsdk.modules.content.service.ContentServiceImpl;

import util.Continuation;

public final class GetAllSuspend extends SuspendFrame {
    public String key;
    public final ContentServiceImpl impl;
    public int state;
    public List items;
    public ContentServiceImpl service;
    public Object result;

    public GetAllSuspend(ContentServiceImpl contentService, Continuation continuation) {
        super(continuation);
        this.impl = contentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit of state and leaves the lower bits as they were, before the frame
        // is handed back.
        this.state |= Integer.MIN_VALUE;
        // Reuses this same frame rather than a new one, with both leading arguments null.
        return this.impl.getAll(null, null, this);
    }
}
