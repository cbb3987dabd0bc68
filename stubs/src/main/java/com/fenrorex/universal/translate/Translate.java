package com.fenrorex.universal.translate;

import android.content.Context;

import com.fenrorex.universal.entity.translate.TransRequest;
import com.fenrorex.universal.entity.translate.TransRespone;
import com.fenrorex.universal.entity.translate.TransResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's translation framework: the registered engines are tried in the order
 * they were registered until one gives a translation. putTask runs on a worker thread and reports
 * to the callback: onResult, onError with the last engine's state when none translates
 * (ERROR_NO_ENGINE when none is registered), or onException when an engine throws.
 */
public class Translate {
    public static final int ERROR_NO_ENGINE = 58000;
    public static final int ERROR_EXCEPTION = 59002;

    private final Context context;
    private final Map<Integer, ITranslate> engines = new LinkedHashMap<>();
    private volatile ITranslateCallback callback;
    private ExecutorService worker;

    public Translate(Context context) {
        this.context = context;
    }

    public synchronized void register(int type, ITranslate engine) {
        engines.put(type, engine);
    }

    public void callback(ITranslateCallback callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void putTask(final TransRequest request) {
        start();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                int[] state = new int[1];
                TransRespone respone = null;
                boolean thrown = false;
                try {
                    respone = translate(request, state);
                } catch (RuntimeException e) {
                    thrown = true;
                }
                // read after translating: a destroyed Translate reports nothing
                ITranslateCallback cb = callback;
                if (cb == null) return;
                if (thrown) {
                    cb.onException(request.getId(), ERROR_EXCEPTION);
                } else if (respone != null) {
                    cb.onResult(respone);
                } else {
                    cb.onError(request.getId(), state[0]);
                }
            }
        });
    }

    /** Translates on the calling thread; null when no engine translates. */
    public TransRespone synchTranslate(TransRequest request) {
        return translate(request, new int[1]);
    }

    /** Tries the engines in turn; without a translation, state[0] holds the last engine's state. */
    private TransRespone translate(TransRequest request, int[] state) {
        List<ITranslate> list;
        synchronized (this) {
            list = new ArrayList<>(engines.values());
        }
        state[0] = ERROR_NO_ENGINE;
        for (ITranslate engine : list) {
            TransResult result = engine.translate(request.getId(), request.getText(),
                    request.getSrcLanguage().getId(), request.getDstLanguage().getId());
            if (result != null && result.getText() != null) {
                return new TransRespone(request.getId(), request.getText(), result.getText());
            }
            state[0] = result == null ? ERROR_EXCEPTION : result.getState();
        }
        return null;
    }

    public synchronized void destroy() {
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
        for (ITranslate engine : engines.values()) {
            engine.onDestroy();
        }
        engines.clear();
        callback = null;
    }
}
