/*
 * Keeps a counter per from/to square pair and sorts Move arrays by weight with a bottom-up merge
 * sort: mergeSort calls mergePass, which merges pairs of runs through mergeAscending or
 * mergeDescending, alternating between the caller's array and the moves buffer.
 */
package unnamed;

public class MoveTable {
	// indexed by from-square and to-square (row * 9 + column)
	protected int[][] counts = new int[90][90];
	/**
	 * Scratch buffer for mergeSort, which limits the sortable length to 100.
	 */
	protected Move[] moves = new Move[100];

	public void clear() {
		for(int i = 0; i < 90; i++) {
			for(int j = 0; j < 90; j++) {
				counts[i][j] = 0;
			}
		}
	}

	public int getCount(Move move) {
		// Valid indexes are 0..89 for x in 0..8 and y in 0..9; for example x=4, y=2 gives 22.
		int i = move.from.y * 9 + move.from.x;
		int j = move.to.y * 9 + move.to.x;
		return counts[i][j];
	}

	public void addCount(Move move, int n) {
		int i = move.from.y * 9 + move.from.x;
		int j = move.to.y * 9 + move.to.x;
		// Adds 2^(n+1), so n=3 adds 16 and each step up in n doubles the amount.
		counts[i][j] += 2 << n;
	}
	/*
	  作用：将有序的SR[i..m]和SR[m+1..n]归并为有序的TR[i..n]
	*/
	public void mergeAscending(Move SR[], Move TR[], int i, int m, int n) {
		int j, k, l;

		for (j=m+1,k=i,l=i; i<=m && j<=n; k++){ /* 将SR中记录由小到大的归并入TR */
        	if (SR[i].weight<=SR[j].weight) TR[k]=SR[i++];
        	else TR[k]=SR[j++];
        }

        if (i>m) for (l=j; l<=n; l++) TR[k++]=SR[l];   /* 将剩余的SR[j..n]复制到TR */

        else for (l=i; l<=m; l++) TR[k++]=SR[l];       /* 将剩余的SR[i..m]复制到TR */
	}

	public void mergeDescending(Move SR[], Move TR[], int i, int m, int n) {
		int j, k, l;

		for (j=m+1,k=i,l=i; i<=m && j<=n; k++) { /* 将SR中记录由大到小的归并入TR */
        	if (SR[i].weight>= SR[j].weight) TR[k]=SR[i++];
        	else TR[k]=SR[j++];
        }

        if (i>m) for (l=j; l<=n; l++) TR[k++]=SR[l];   /* 将剩余的SR[j..n]复制到TR */

        else for (l=i; l<=m; l++) TR[k++]=SR[l];       /* 将剩余的SR[i..m]复制到TR */
	}

  /*
   作用：将SR[]中长度为s的子序列两两归并
  */
    public void mergePass(Move SR[], Move TR[], int s, int n, boolean dir) {
		int i=0;
		int j;

		for (; i<=n-2*s; i+=2*s) { /* 两两归并 */
				if(dir) mergeAscending(SR, TR, i, i+s-1, i+2*s-1);
				else mergeDescending(SR, TR, i, i+s-1, i+2*s-1);

	    }

		if(i+s < n) {  /* 归并最后两个序列 */
				if(dir) mergeAscending(SR, TR, i, i+s-1, n-1);
				else mergeDescending(SR, TR, i, i+s-1, n-1);

	    } else for(j=i; j<=n-1; j++) TR[j]=SR[j];/* 将尾部的子序列复制到TR[] */
    }



    public void mergeSort(Move arr[], int n, boolean dir) {
		int length = 1;

		while(length < n) {
			// Each loop runs two passes, arr into moves and then back, so the sorted output always
			// ends in arr; run length grows fourfold per loop: 1 and 2, then 4 and 8.
			mergePass(arr, moves, length, n, dir);
			mergePass(moves, arr, 2 * length, n, dir);
			length = 4 * length;
	    }
    }
}
