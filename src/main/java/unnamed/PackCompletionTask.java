/*
 * Completes one pack session. complete looks up the session by pack name, gives up with a log
 * entry if it is missing or already terminal, and otherwise deletes the stored pack file and sets
 * the session status to 4. The fields are fixed at construction, so each task targets one name,
 * version and key.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PackCompletionTask implements SessionTask {

    public final PackRepository packRepository;
    public final String packName;
    public final int packVersion;
    public final long packKey;

    @Override
    public final Object complete() {
        PackRepository packRepository = this.packRepository;
        String packName = this.packName;
        int packVersion = this.packVersion;
        long packKey = this.packKey;
        // The state query takes a list of names and returns a map keyed by name, so the single
        // name is wrapped and then read back out.
        List list = Arrays.asList(new String[]{packName});
        SessionEntry session = (SessionEntry) ((Map) packRepository.execute(new PackStateQuery(packRepository, list))).get(packName);
        // A missing or already terminal session is only logged, and the task returns without
        // changing anything.
        if (session == null || PackStatusUtils.isTerminal(session.state.status)) {
            PackRepository.LOG.log(6, String.format("Could not find pack %s while trying to complete it", packName), new Object[0]);
            return null;
        }
        PackStorage storage = packRepository.storage;
        // The file is deleted only if it exists, so a pack with no file on disk still reaches the
        // status update below.
        if (storage.getPackFile(packName, packVersion, packKey).exists()) {
            PackStorage.delete(storage.getPackFile(packName, packVersion, packKey));
        }
        // This changes the session object taken from the query result in place; nothing else is
        // written here.
        session.state.status = 4;
        return null;
    }

    public PackCompletionTask(
        PackRepository packRepository,
        String packName,
        int packVersion,
        long packKey
    ) {
        this.packRepository = packRepository;
        this.packName = packName;
        this.packVersion = packVersion;
        this.packKey = packKey;
    }
}
