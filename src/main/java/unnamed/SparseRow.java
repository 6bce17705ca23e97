/*
 * Stores one row's coefficients in parallel per-slot arrays that double in length when nearly
 * full. Occupied slots are chained by prevIndex/nextIndex into a list kept in ascending variable
 * id order starting at head, and by nextHash into 16 buckets keyed by id % 16 for lookup. Values
 * within ±0.001 count as zero and are dropped. Every insert registers this row with the variable
 * and increments its usageCount. remove decrements the count and detaches the row from the
 * variable only when asked.
 */
package unnamed;

import java.util.Arrays;

/**
 * Implements {@link LinearRow.RowStorage} exploiting sparseness
 * of the rows. Instead of pre-allocating for every potential variables, this
 * implementation resizes itself to suit the number of variables.
 */
public class SparseRow implements LinearRow.RowStorage {

  public SparseRow(LinearRow arrayRow, CommandBuffers cache) {
    system = arrayRow;
    this.cache = cache;
    // Field initializers have already run and size is 0, so clear only fills ids and hash links
    // with -1, the free markers every lookup relies on.
    clear();
  }

  @Override
  public void invert() {
    int count = this.size;
    int idx = this.head;

    // Walks at most size nodes from head along nextIndex, stopping early at a -1 link.
    for (int index = 0; index < count; ++index) {
      this.values[idx] *= (float) -1;
      idx = this.nextIndex[idx];
      if (idx == -1) {
        break;
      }
    }

  }

  /**
   * Returns the i-th variable in list order, so ascending id. It costs i steps from head and
   * returns null for an empty row or an out-of-range i. The stored id maps back to its object
   * through cache.shapes.
   */
  @Override
  public SolverVariable getVariable(int i) {
    int count = this.size;
    if (count == 0) {
      return null;
    } else {
      int current = this.head;

      for (int index = 0; index < count; ++index) {
        if (index == i && current != -1) {
          return cache.shapes[this.variableIds[current]];
        }
        current = this.nextIndex[current];
        if (current == -1) {
          break;
        }
      }

      return null;
    }
  }

  @Override
  public void put(SolverVariable variable, float value) {
    // A near-zero put removes the variable instead and always detaches it from this row.
    if (value > -0.001F && value < 0.001F) {
      // Less than a thousandth of the value is not meaning anything
      remove(variable, true);
      return;
    }

    // An empty row has every id at -1, so slot 0 is free and becomes both the only node and head.
    if (size == 0) {
      // Set current variable as the head
      insertVariable(0, variable, value);
      addToHashTable(variable, 0);
      head = 0;
    } else {
      // Check if the variable has been added before
      int index = indexOf(variable);
      // For an existing entry, only the value is overwritten; the list and hash links stay as they
      // are.
      if (index != -1) {
        values[index] = value;
      } else {
        // Add a new variable, but check first if there's a space for new var
        // If not, increase the array's length
        if (size + 1 >= capacity) {
          // Increase array size
          capacity *= 2;
          // Growth happens one step early: with capacity 16, inserting while size is 15 doubles it
          // to 32. This guarantees the free-slot scan below always finds a slot.
          variableIds = Arrays.copyOf(variableIds, capacity);
          values = Arrays.copyOf(values, capacity);
          prevIndex = Arrays.copyOf(prevIndex, capacity);
          nextIndex = Arrays.copyOf(nextIndex, capacity);
          nextHash = Arrays.copyOf(nextHash, capacity);
          // copyOf pads with zeros, which would read as a real id and link 0, so the new upper
          // half is reset to -1. prevIndex and nextIndex are set later by insertVariable.
          for (int i = capacity / 2; i < capacity; i++) {
            variableIds[i] = -1;
            nextHash[i] = -1;
          }
        }

        // Finds the last node whose id is smaller than the new one, and the new entry goes right
        // after it. For example, ids 2→5→9 with a new id 7 give the slot holding 5.
        int insertionIndex = -1;
        int candidateIndex = head;
        for (int i = 0; i < size; i++) {
          if (variableIds[candidateIndex] == variable.id) {
            values[candidateIndex] = value;
            return;
          }
          if (variableIds[candidateIndex] < variable.id) {
            insertionIndex = candidateIndex;
          }
          candidateIndex = nextIndex[candidateIndex];
          if (candidateIndex == -1) {
            break;
          }
        }

        // This takes the first free slot in array order. List order comes only from the links, not
        // from slot position.
        int availableIdx = -1;
        for (int i = 0; i < capacity; i++) {
          if (variableIds[i] == -1) {
            availableIdx = i;
            break;
          }
        }

        insertVariable(availableIdx, variable, value);
        if (insertionIndex != -1) {
          // Insert /after/ insertionIndex
          prevIndex[availableIdx] = insertionIndex;
          nextIndex[availableIdx] = nextIndex[insertionIndex];
          nextIndex[insertionIndex] = availableIdx;
        } else {
          // Insert at the beginning of linked-list
          prevIndex[availableIdx] = -1;
          if (size > 0) {
            nextIndex[availableIdx] = head;
            head = availableIdx;
          } else {
            nextIndex[availableIdx] = -1;
          }
        }
        // Fixes the successor's back link in both the middle-insert and new-head cases, keeping
        // the list consistent in both directions.
        if (nextIndex[availableIdx] != -1) {
          prevIndex[nextIndex[availableIdx]] = availableIdx;
        }
        addToHashTable(variable, availableIdx);
      }
    }
  }

  /**
   * Fills one slot as an unlinked node, so callers must then link it and add it to the hash table.
   * It also registers this row with the variable and counts one usage.
   */
  public final void insertVariable(int idx, SolverVariable variable, float value) {
    variableIds[idx] = variable.id;
    values[idx] = value;
    prevIndex[idx] = -1;
    nextIndex[idx] = -1;
    variable.addToRow(system);
    variable.usageCount++;
    size++;
  }

  @Override
  public void clear() {
    // Runs while size still counts the old entries, detaching each variable from this row before
    // the slots are marked free.
    for (int index = 0; index < this.size; ++index) {
      SolverVariable variable = this.getVariable(index);
      if (variable != null) {
        variable.removeFromRow(system);
      }
    }

    // Only ids, hash links and bucket heads are reset. Values and list links can stay stale
    // because an id of -1 already marks a slot as free.
    for (int i = 0; i < capacity; i++) {
      variableIds[i] = -1;
      nextHash[i] = -1;
    }
    for (int i = 0; i < 16; i++) {
      hashHeads[i] = -1;
    }

    size = 0;
    head = -1;
  }

  @Override
  public void divideByAmount(float value) {
    // A divisor of 0 follows float rules and produces infinities or NaN rather than throwing.
    int size = this.size;
    int current = this.head;

    for (int i = 0; i < size; ++i) {
      this.values[current] /= value;
      current = this.nextIndex[current];
      if (current == -1) {
        break;
      }
    }
  }

  @Override
  public void add(SolverVariable variable, float value, boolean removeFromCache) {
    if (value > -0.001F && value < 0.001F) {
      // Less than a thousandth of the value is not meaning anything
      return;
    }
    int index = indexOf(variable);
    if (index == -1) {
      // The variable doesn't exist in the row, add it
      put(variable, value);
    } else {
      // The variable exists, so add AND check the value
      values[index] += value;
      // If the sum cancels out, the entry is dropped. For example, 0.5 added to -0.5005 leaves
      // -0.0005, which is zeroed and removed.
      if (values[index] > -0.001F && values[index] < 0.001F) {
        values[index] = 0;
        remove(variable, removeFromCache);
      }
    }
  }

  @Override
  public boolean contains(SolverVariable variable) {
    return indexOf(variable) != -1;
  }

  @Override
  public float remove(SolverVariable variable, boolean removeFromCache) {
    // An absent variable returns 0 and leaves usageCount untouched.
    int index = indexOf(variable);
    if (index == -1) {
      return 0;
    }

    // Remove from the hash table
    int id = variable.id;
    // Unlinks the slot from bucket id % 16, either as the bucket head or by splicing it out after
    // its predecessor in the chain.
    int slot = id % 16;
    if (hashHeads[slot] != -1) {
      if (variableIds[hashHeads[slot]] == id) {
        int first = hashHeads[slot];
        hashHeads[slot] = nextHash[first];
        nextHash[first] = -1;
      } else {
        int last = hashHeads[slot];
        while ((nextHash[last] != -1) && variableIds[nextHash[last]] != id) {
          last = nextHash[last];
        }
        int mid = nextHash[last];
        if ((mid != -1) && variableIds[mid] == id) {
          nextHash[last] = nextHash[mid];
          nextHash[mid] = -1;
        }
      }
    }

    float value = values[index];
    // head moves to the successor before the slot is freed, so removing the first entry keeps the
    // list reachable.
    if (head == index) {
      head = nextIndex[index];
    }
    variableIds[index] = -1;
    // The freed slot keeps stale links; insertVariable overwrites them when the slot is reused.
    if (prevIndex[index] != -1) {
      nextIndex[prevIndex[index]] = nextIndex[index];
    }
    if (nextIndex[index] != -1) {
      prevIndex[nextIndex[index]] = prevIndex[index];
    }
    size--;
    variable.usageCount--;
    // usageCount always drops, but the row is detached from the variable only when removeFromCache
    // is set.
    if (removeFromCache) {
      variable.removeFromRow(system);
    }
    return value;
  }

  /**
   * Uses the same list order as getVariable and returns 0 for an out-of-range position.
   */
  @Override
  public float getVariableValue(int i) {
    int size = this.size;
    int current = this.head;

    for (int index = 0; index < size; ++index) {
      if (index == i) {
        return this.values[current];
      }

      current = this.nextIndex[current];
      if (current == -1) {
        break;
      }
    }

    return 0.0F;
  }

  @Override
  public int size() {
    return size;
  }

  /**
   * Substitutes another row. It takes this row's coefficient c of that row's subject, removes the
   * subject, then adds c times each of the other row's entries. For example, c = 2 and an entry x
   * of 3 add 6 to x. If the subject is absent, c is 0 and every add is ignored as near-zero. The
   * other row's storage must be a SparseRow.
   */
  @Override
  public float useRow(LinearRow linearRow, boolean removeFromCache) {
    float coefficient = this.get(linearRow.subject);
    this.remove(linearRow.subject, removeFromCache);
    LinearRow.RowStorage storage = linearRow.storage;
    SparseRow sparseRow = (SparseRow) storage;
    int count = sparseRow.size;
    int found = 0;

    // Scans the other row's slots in array order, skipping -1 ids, until all of its size entries
    // are found.
    for (int slot = 0; found < count; ++slot) {
      if (sparseRow.variableIds[slot] != -1) {
        float value = sparseRow.values[slot];
        add(cache.shapes[sparseRow.variableIds[slot]], value * coefficient, removeFromCache);
        ++found;
      }
    }

    return coefficient;
  }

  @Override
  public float get(SolverVariable variable) {
    int index = indexOf(variable);
    // An absent variable reads as 0.
    return index != -1 ? values[index] : 0;
  }

  /**
   * Appends the slot at the tail of bucket id % 16. put calls this only after indexOf found no
   * entry, so a bucket never chains one id twice.
   */
  public final void addToHashTable(SolverVariable variable, int index) {
    int id = variable.id;
    int slot = id % 16;
    if (hashHeads[slot] != -1) {
      int current = hashHeads[slot];
      while (nextHash[current] != -1) {
        current = nextHash[current];
      }
      nextHash[current] = index;
    } else {
      hashHeads[slot] = index;
    }
    nextHash[index] = -1;
  }

  /**
   * Finds the index of the variable in this row.
   *
   * @param variable variable to index.
   * @return index of variable, or -1 if it is not in this row.
   */
  public int indexOf(SolverVariable variable) {
    if (size == 0) {
      return -1;
    }

    int id = variable.id;
    int slot = id % 16;
    // Ids that share a bucket, such as 3 and 19 in bucket 3, are told apart by comparing
    // variableIds along the chain.
    if (hashHeads[slot] != -1) {
      if (variableIds[hashHeads[slot]] == id) {
        return hashHeads[slot];
      }
      int last = hashHeads[slot];
      while ((nextHash[last] != -1) && variableIds[nextHash[last]] != id) {
        last = nextHash[last];
      }
      if (nextHash[last] == -1) {
        return -1;
      }
      if (variableIds[nextHash[last]] == id) {
        return nextHash[last];
      }
    }
    return -1;
  }

  /**
   * Prints each entry as "variable = value" with its list neighbours as [p: ..., n: ...]. The cost
   * is quadratic because each position is walked from head again.
   */
  @Override
  public String toString() {
    String str = this.hashCode() + " { ";
    int size = this.size;

    for (int i = 0; i < size; ++i) {
      SolverVariable variable = this.getVariable(i);
      if (variable != null) {
        String withName = str + variable;
        String withValue = withName + " = " + this.getVariableValue(i) + " ";
        int index = this.indexOf(variable);
        str = TextUtils2.concatStrings(withValue, "[p: ");
        if (prevIndex[index] != -1) {
          StringBuilder builder = TextUtils2.newBuilder(str);
          builder.append(cache.shapes[variableIds[prevIndex[index]]]);
          str = builder.toString();
        } else {
          str = TextUtils2.concatStrings(str, "none");
        }

        String withNext = TextUtils2.concatStrings(str, ", n: ");
        if (nextIndex[index] != -1) {
          StringBuilder sb = TextUtils2.newBuilder(withNext);
          sb.append(cache.shapes[variableIds[nextIndex[index]]]);
          str = sb.toString();
        } else {
          str = TextUtils2.concatStrings(withNext, "none");
        }

        str = TextUtils2.concatStrings(str, "]");
      }
    }

    return TextUtils2.concatStrings(str, " }");
  }

  public final LinearRow system;
  public final CommandBuffers cache;
  /**
   * Head slot of each of the 16 buckets, or -1 for an empty bucket; this array never grows.
   */
  public int[] hashHeads = new int[16];
  /**
   * Next slot in the same bucket, or -1 at the end of a chain or for a free slot.
   */
  public int[] nextHash = new int[16];
  /**
   * Variable id held in each slot, with -1 marking the slot as free.
   */
  public int[] variableIds = new int[16];
  public float[] values = new float[16];
  /**
   * List links between slots in ascending id order, with -1 at either end.
   */
  public int[] prevIndex = new int[16];
  public int[] nextIndex = new int[16];
  public int size = 0;
  /**
   * First slot of the list, or -1 when the row is empty.
   */
  public int head = -1;
  /**
   * Shared length of every per-slot array; it only ever doubles.
   */
  public int capacity = 16;
}
