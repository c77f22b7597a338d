package j.a;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class b_2 {

    /**
     * Copy-on-write, so an iteration sees a snapshot that later a() calls never change.
     */
    public CopyOnWriteArrayList<a> b = new CopyOnWriteArrayList<>();

    public boolean a;

    public b_2(boolean flag){
        this.a = flag;
    }

    public void a(a item) {
        b.add(item);
    }
}
