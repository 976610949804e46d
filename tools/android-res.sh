#!/usr/bin/env bash
# Called by Maven (generate-sources). Needs Debian's aapt + android-framework-res, unzip and python3.
#   $1 = project base dir, $2 = build dir (target)
# Inputs written by maven-dependency-plugin:build-classpath:
#   target/aar/main.path  the app's AARs (compile+runtime), in Maven's class-path order
#   target/aar/test.path  AARs only the tests use
# Outputs:
#   target/classes, target/test-classes     classes.jar (and libs/*.jar) of each AAR, unzipped
#   target/generated-sources/aapt           R.java of the app and of every library package,
#                                           compiled here into target/classes (the kept R.java
#                                           files stay on javac's source path but are older)
#   target/aapt/resources.ap_               compiled resources + binary manifest, for Robolectric
#   target/aapt/AndroidManifest.xml         the manifest Robolectric reads
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
gen=$out/generated-sources/aapt
# R classes kept as source: their ids are pinned, aapt's R must give each field the same value,
# and javac builds aapt's copy (pom.xml leaves these two out)
kept_r=("$base/src/main/java/com/galtetix/launcher/R.java" "$base/src/main/java/ru/noties/jlatexmath/android/R.java")

pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# unpack AAR $1 into $out/aar/<name>/ and its classes into $2
unpack() {
  local aar=$1 classes=$2 dir
  dir=$out/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" "$classes"
  unzip -q -o "$aar" -d "$dir" >&2
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" >&2
  done
  echo "$dir"
}

python3 "$base/tools/rpins.py" pins "$out/pins" "${kept_r[@]}"
res_args=(-S "$base/src/main/res" -S "$out/pins")   # first -S wins on conflicts: the app, then the AARs in class-path order
lib_pkgs=()
IFS=: read -r -a aars < "$out/aar/main.path" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar" "$out/classes")
  if [ -d "$dir/res" ]; then
    # aapt2-only syntax that aapt 1 rejects
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  # a library needs an R class if it has resource symbols
  if [ -s "$dir/R.txt" ]; then
    p=$(pkg_of "$dir/AndroidManifest.xml")
    [[ " ${lib_pkgs[*]} " == *" $p "* ]] || lib_pkgs+=("$p")
  fi
done
IFS=: read -r -a test_aars < "$out/aar/test.path" || true
for aar in "${test_aars[@]}"; do   # test.path lists every AAR: keep those the app lacks
  [ -n "$aar" ] && [[ ":$(<"$out/aar/main.path"):" != *":$aar:"* ]] && unpack "$aar" "$out/test-classes" > /dev/null
done

rm -rf "$gen" && mkdir -p "$gen" "$out/aapt"
extra=$(IFS=:; echo "${lib_pkgs[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$out/aapt/resources.ap_"
python3 "$base/tools/rpins.py" check "$gen" "${kept_r[@]}"
find "$gen" -name R.java > "$out/aapt/r-sources.txt"
# javac inlines the ids: when aapt gave the app other ids than last build, the app's and the tests' classes
# compiled against the old ones are removed, so that Maven compiles them again
if [ -f "$out/aapt/R.java.last" ] && ! cmp -s "$gen/com/galtetix/launcher/R.java" "$out/aapt/R.java.last"; then
  find "$out/classes/com/galtetix" "$out/test-classes/com/galtetix" -name '*.class' -delete 2>/dev/null || true
fi
cp "$gen/com/galtetix/launcher/R.java" "$out/aapt/R.java.last"
javac -J-Xmx2g -nowarn -encoding UTF-8 --release 17 -proc:none -d "$out/classes" @"$out/aapt/r-sources.txt"
cp "$manifest" "$out/aapt/AndroidManifest.xml"
