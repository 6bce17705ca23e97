/*
 * Turns the current list of registration pages into a stream of registration actions for the files
 * attached to their cells. It flattens the cells of every page, keeps an (index, file) pair for
 * each cell that has a file, and emits those pairs through a mapped flow that shares a progress
 * counter. Rx.transformLatest then joins that flow with the provider and result mappers.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileListMapper extends Lambda
        implements SingleArgFunction<List<? extends RegistrationPage>, SubscribableSource<? extends RegistrationViewModel2.RegistrationAction>> {
    public final RegistrationViewModel2 source;

    public FileListMapper(RegistrationViewModel2 registrationViewModel2) {
        super(1);
        this.source = registrationViewModel2;
    }

    public final SubscribableSource<? extends RegistrationViewModel2.RegistrationAction> invoke(List<? extends RegistrationPage> input) {
        File fileInCell;
        Pair fileInPage;
        List<? extends RegistrationPage> pageList = input;
        ArrayList pages = new ArrayList();
        // Cells from every page are appended, in page order, to one flat list.
        for (Object page : pageList) {
            List<Cell> cellList = ((RegistrationPage) page).cells;
            ArrayList cells = pages;
            CollectionUtils.addAll(cells, cellList);
            pages = cells;
        }
        List<Pair> fileList = new ArrayList();
        for (Object cell : pages) {
            Cell cell2 = (Cell) cell;
            fileInCell = cell2.getFile();
            // Cells without a file are dropped, so the kept indexes can have gaps: cells 0, 1 and
            // 2 with a file only on cell 1 yield the single pair (1, file).
            if (fileInCell != null) {
                Integer index = cell2.getIndex();
                fileInPage = new Pair<Integer, File>(index, fileInCell);
            } else {
                fileInPage = null;
            }
            if (fileInPage != null) {
                fileList.add(fileInPage);
            }
        }
        // The counter starts at zero and is handed to IndexedMapper together with the full file
        // list, so each mapped item can see the running count against the total.
        AtomicInteger progress = new AtomicInteger(0);
        IterableEmitter fileSource = new IterableEmitter(fileList);
        MappedFlow fileFlow = new MappedFlow(fileSource, new IndexedMapper(this, progress, fileList));
        ProviderWrapper apiCreator = new ProviderWrapper(new ProviderFactory(this));
        ResultMapper resultMapper = new ResultMapper(this);
        return Rx.transformLatest(fileFlow, new TransformedSource(apiCreator, resultMapper));
    }
}
