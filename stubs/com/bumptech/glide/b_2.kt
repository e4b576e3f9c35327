// Stand-in for the shrunk name of Glide's singleton class (com.bumptech.glide.Glide).
package com.bumptech.glide

typealias b_2 = Glide
