#!/usr/bin/env bash
# Links src/main/res with every unpacked AAR's res (mended for Debian's aapt1 by fix_res.py):
# writes R.java for the app and for each library with resources, and packs the resources for Robolectric.
# Each AAR of AAR_DIR is unpacked first, into AAR_DIR/NAME/, and its classes into TARGET_DIR/classes.
# Usage: aapt.sh AAR_DIR TARGET_DIR
set -euo pipefail
aars=$1; target=$2; here=$(cd "$(dirname "$0")" && pwd); base=$(dirname "$here")
fw=/usr/share/android-framework-res/framework-res.apk
res=$target/aar-res; gen=$target/generated-sources/r
stamp=$target/aapt.stamp
mkdir -p "$target/classes"
for a in "$aars"/*.aar; do
  d=${a%.aar}
  [[ -d $d && $d -nt $a ]] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [[ -f $j ]] && unzip -qo "$j" -d "$target/classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (viewModelScope, lifecycleScope) by its module file
    [[ -f $j ]] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  done
  rm -f "$stamp"
done
newest=$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$here" -newer "$stamp" 2>/dev/null | head -1 || true)
[[ -f $stamp && -z $newest ]] && exit 0
rm -rf "$res" "$gen"; mkdir -p "$res" "$gen"
args=(); pkgs=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  if [[ -d $d/res ]] && [[ -n $(ls -A "$d/res") ]]; then
    cp -r "$d/res" "$res/$n"; args+=(-S "$res/$n")
  fi
  if [[ -s $d/R.txt && -f $d/AndroidManifest.xml ]]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ -n $p ]] && pkgs+=("$p")
  fi
done
python3 "$here/fix_res.py" "$res"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$fw" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
# core reads ColorStateListItem_android_lStar (API 31), which aapt1 cannot link: it reads the app
# attribute lStar of the same item instead.
grep -rl 'int ColorStateListItem_lStar' "$gen" | xargs -r sed -i \
  's/^\(\s*public static final int\) ColorStateListItem_lStar\(\s*=\s*[0-9]*;\)/&\n\1 ColorStateListItem_android_lStar\2/'
touch "$stamp"
