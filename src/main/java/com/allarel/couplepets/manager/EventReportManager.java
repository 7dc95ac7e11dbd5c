/*
 * Sends event reports and downloaded-pet reports through request objects with a no-op listener, so
 * both results and failures are dropped. One lazily built instance serves the whole app.
 */
package com.allarel.couplepets.manager;

import com.allarel.couplepets.api.request.EventPetDownRequest;
import com.allarel.couplepets.api.request.EventReportRequest;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports events and downloaded pets to the backend; answers are not read.
 */
public class EventReportManager {

    public static volatile EventReportManager instance;

    public static EventReportManager getInstance() {
        if (instance == null) {
            synchronized (EventReportManager.class) {
                if (instance == null) {
                    instance = new EventReportManager();
                }
            }
        }
        return instance;
    }

    public void reportEvent(String eventId) {
        new EventReportRequest().event(eventId, new HttpDefaultListener<>());
    }

    /**
     * Reports the pids of the pet packages already extracted, each a folder named by its pid
     * under PrisaviaDir.PET. Nothing is sent when there is none.
     */
    public void reportAlreadyPets() {
        String petDir = PrisaviaDirManager.getDirPath(PrisaviaDir.PET);
        // listFiles gives null when the folder is missing or can't be read, and a null path skips
        // the listing, so both cases end with nothing sent.
        File[] folders = petDir == null ? null : new File(petDir).listFiles(File::isDirectory);
        List<Long> pids = new ArrayList<>();
        if (folders != null) {
            for (File folder : folders) {
                try {
                    // A folder named "1024" adds 1024. A name that isn't a whole number, such as
                    // "tmp", is skipped rather than failing the report.
                    pids.add(Long.parseLong(folder.getName()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (!pids.isEmpty()) {
            // All pids go in one request.
            new EventPetDownRequest().load(pids, new HttpDefaultListener<>());
        }
    }
}
