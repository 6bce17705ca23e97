/*
 * Merges several shape paths into one Path according to MergeSettings. process takes over the
 * PathShape items that precede this content in a list. getPath either appends them all or calls
 * combinePaths, which unions every path after the first into remainingPath and applies a Path.Op
 * between the first path and that union. The three Path fields are reset and reused on every call,
 * so the returned resultPath is shared and changes on the next getPath.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class PathMergeContent
    implements PathShape, ProcessorCallback {

    /**
     * Filled by process while walking backwards, so index 0 holds the PathShape nearest before
     * this content.
     */
    public final List<PathShape> pathContents;
    public final Path firstPath = new Path();
    public final Path remainingPath = new Path();
    public final Path resultPath = new Path();
    public final MergeSettings mergeData;

    public PathMergeContent(MergeSettings mergeData) {
        this.pathContents = new ArrayList<>();
        this.mergeData = mergeData;
    }

    /**
     * Needs at least one collected path: pathContents.get(0) throws IndexOutOfBoundsException on
     * an empty list.
     */
    public final void combinePaths(Path.Op mergeOpsOp) {
        Matrix matrix;
        // The first path is combined with the union of all the others.

        remainingPath.reset();
        firstPath.reset();

        // Counts down to index 1 so that index 0 is left for firstPath.
        for (int i = pathContents.size() - 1; i >= 1; i--) {
            // Collect every path except the first into remainingPath
            PathShape content = pathContents.get(i);

            if (content instanceof ContentGroup) {
                ContentGroup groupContent = (ContentGroup) content;
                List<PathShape> paths = groupContent.getPathList();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = paths.get(j).getPath();
                    // Transform
                    if (groupContent.transformAnimation != null) {
                        matrix = groupContent.transformAnimation.getMatrix();
                    } else {
                        // Without a transform animation, the group's matrix is reset to identity,
                        // so the transform leaves the path's shape unchanged.
                        groupContent.matrix.reset();
                        matrix = groupContent.matrix;
                    }
                    // Path.transform with a single Matrix modifies that path object before it is
                    // added.
                    path.transform(matrix);
                    remainingPath.addPath(path);
                }
            } else {
                remainingPath.addPath(content.getPath());
            }
        }

        PathShape content = pathContents.get(0);
        if (content instanceof ContentGroup) {
            ContentGroup groupContent = (ContentGroup) content;
            List<PathShape> paths = groupContent.getPathList();
            for (int i = 0; i < paths.size(); i++) {
                Path path = paths.get(i).getPath();
                // Transform
                if (groupContent.transformAnimation != null) {
                    matrix = groupContent.transformAnimation.getMatrix();
                } else {
                    groupContent.matrix.reset();
                    matrix = groupContent.matrix;
                }
                path.transform(matrix);
                firstPath.addPath(path);
            }
        } else {
            // A plain content's path is copied into firstPath with set, without any transform.
            firstPath.set(content.getPath());
        }

        // Example: with REVERSE_DIFFERENCE, the result is remainingPath minus firstPath, because
        // that operation subtracts the first path from the second.
        resultPath.op(firstPath, remainingPath, mergeOpsOp);
    }

    @Override
    public void merge(List<MergeableItem> contentsBefore, List<MergeableItem> contentsAfter) {
        // Forwards the surrounding content lists to each collected path.
        for ( int i = 0; i < pathContents.size(); i++) {
            pathContents.get(i).merge(contentsBefore, contentsAfter);
        }
    }

    @Override
    public Path getPath() {
        resultPath.reset();

        // A hidden merge returns the freshly reset, empty path.
        if (mergeData.hidden) {
            return resultPath;
        }

        // Mode 0 simply appends all paths; modes 1 to 4 combine them with a path operation
        switch (mergeData.mode.ordinal()) {
            case 0: {
                for (int i = 0; i < pathContents.size(); i++) {
                    resultPath.addPath(pathContents.get(i).getPath());
                }
                break;
            }
            case 1: {
                combinePaths(Path.Op.UNION);
                break;
            }
            case 2: {
                combinePaths(Path.Op.REVERSE_DIFFERENCE);
                break;
            }
            case 3: {
                combinePaths(Path.Op.INTERSECT);
                break;
            }
            case 4: {
                combinePaths(Path.Op.XOR);
                break;
            }
        }
        // An ordinal outside 0 to 4 matches no case, so an empty path is returned.
        return resultPath;
    }

    @Override
    public void process(ListIterator<MergeableItem> programContentsIterator) {
        // Move back to this content first; only the contents before it are absorbed
        while (programContentsIterator.hasPrevious() && programContentsIterator.previous() != this) {}
        // Each PathShape before this content moves from the list into pathContents, and other
        // items stay; if this content is absent, the first loop reaches the start and nothing is
        // taken.
        while (programContentsIterator.hasPrevious()) {
            MergeableItem programContent = programContentsIterator.previous();
            if (programContent instanceof PathShape) {
                pathContents.add((PathShape) programContent);
                programContentsIterator.remove();
            }
        }
    }
}
